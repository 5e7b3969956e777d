// Stand-in for the language tool's rule of a resource parameter: the file extensions it takes.
package io.intino.tara.lang.model.rules.variable;

import io.intino.tara.lang.model.Rule;

import java.util.List;

public record FileRule(List<String> extensions) implements Rule {
}
