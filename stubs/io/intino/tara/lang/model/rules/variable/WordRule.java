// Stand-in for the language tool's rule of a word parameter: the words it accepts.
package io.intino.tara.lang.model.rules.variable;

import io.intino.tara.lang.model.Rule;

import java.util.List;

public record WordRule(List<String> words) implements Rule {
}
