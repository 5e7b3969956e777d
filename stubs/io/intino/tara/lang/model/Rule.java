// Stand-in for the language tool's type of the rule that a parameter carries.
package io.intino.tara.lang.model;

public interface Rule {
}
