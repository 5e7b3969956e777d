// Stand-in for the language tool's constraints of a definition: a component, a parameter or a
// facet, each recorded as given.
package io.intino.tara.lang.semantics;

import io.intino.tara.lang.model.Rule;
import io.intino.tara.lang.model.Tag;
import io.intino.tara.lang.model.rules.Size;

import java.util.List;

public interface Constraint {

	record Component(String type, List<Size> sizes, List<Tag> tags) implements Constraint {
	}

	record Parameter(String name, String type, String facet, Size size, int position, String scope, Rule rule, List<Tag> tags) implements Constraint {
	}

	record Facet(String type, boolean terminal, boolean required, List<String> with, List<String> without, List<Constraint> constraints) implements Constraint {
		public Constraint has(Constraint... constraints) {
			return new Facet(type, terminal, required, with, without, List.of(constraints));
		}
	}
}
