// Stand-in for the language tool's rule of a function parameter: the interface it implements,
// its signature and the imports that signature needs.
package io.intino.tara.lang.model.rules.variable;

import io.intino.tara.lang.model.Rule;

import java.util.List;

public record NativeRule(String interfaceName, String signature, List<String> imports) implements Rule {
}
