// Stand-in for the language tool's rule of a reference parameter: the types it may point to.
package io.intino.tara.lang.model.rules.variable;

import io.intino.tara.lang.model.Rule;

import java.util.List;

public record ReferenceRule(List<String> types) implements Rule {
}
