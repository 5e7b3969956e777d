// Stand-in for the language tool's size rule: how many times a part may appear.
package io.intino.tara.lang.model.rules;

public record Size(int min, int max) {
}
