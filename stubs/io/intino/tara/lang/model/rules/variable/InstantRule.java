// Stand-in for the language tool's rule of an instant parameter.
package io.intino.tara.lang.model.rules.variable;

import io.intino.tara.lang.model.Rule;

public record InstantRule() implements Rule {
}
