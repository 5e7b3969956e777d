// Stand-in for the language tool's factory of constraints and assumptions: it builds them from
// their arguments and checks nothing.
package io.intino.tara.lang.semantics.constraints;

import io.intino.tara.lang.model.Primitive;
import io.intino.tara.lang.model.Rule;
import io.intino.tara.lang.model.Tag;
import io.intino.tara.lang.model.rules.Size;
import io.intino.tara.lang.semantics.Constraint;

import java.util.List;

public class RuleFactory {

	public static Constraint component(String type, List<Size> sizes, Tag[] tags) {
		return new Constraint.Component(type, sizes, List.of(tags));
	}

	public static Constraint parameter(String name, Primitive type, String facet, Size size, int position, String scope, Rule rule, Tag... tags) {
		return parameter(name, type.name(), facet, size, position, scope, rule, tags);
	}

	public static Constraint parameter(String name, String type, String facet, Size size, int position, String scope, Rule rule, Tag... tags) {
		return new Constraint.Parameter(name, type, facet, size, position, scope, rule, List.of(tags));
	}

	public static Constraint.Facet facet(String type, boolean terminal, boolean required, String[] with, String[] without) {
		return new Constraint.Facet(type, terminal, required, List.of(with), List.of(without), List.of());
	}

	public static Tag isInstance() {
		return Tag.Instance;
	}

	public static Tag isTerminal() {
		return Tag.Terminal;
	}

	public static Tag isComponent() {
		return Tag.Component;
	}

	public static Tag isFeature() {
		return Tag.Feature;
	}
}
