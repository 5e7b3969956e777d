// Stand-in for the language tool's base class of a language definition: it records what a
// definition registers and gives it back, and checks nothing.
package io.intino.tara.dsl;

import io.intino.tara.lang.model.Tag;
import io.intino.tara.lang.semantics.Constraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class Tara {
	private final Map<String, Context> definitions = new LinkedHashMap<>();
	private final List<Instance> instances = new ArrayList<>();

	protected Definition def(String key) {
		return context -> definitions.put(key, context);
	}

	protected Context context(String... types) {
		return new Context(List.of(types));
	}

	protected void declare(String name, List<String> types, String language) {
		instances.add(new Instance(name, types, language));
	}

	public Map<String, Context> definitions() {
		return definitions;
	}

	public List<Instance> instances() {
		return instances;
	}

	public abstract String languageName();

	public abstract Locale locale();

	public abstract boolean isTerminalLanguage();

	public abstract String metaLanguage();

	public interface Definition {
		void with(Context context);
	}

	public record Instance(String name, List<String> types, String language) {
	}

	public record Doc(String name, String file, int line, String text) {
	}

	public static class Context {
		private final List<String> types;
		private final List<Constraint> constraints = new ArrayList<>();
		private final List<Tag> assumptions = new ArrayList<>();
		private Doc doc;

		Context(List<String> types) {
			this.types = types;
		}

		public Context has(Constraint... constraints) {
			this.constraints.addAll(Arrays.asList(constraints));
			return this;
		}

		public Context assume(Tag... assumptions) {
			this.assumptions.addAll(Arrays.asList(assumptions));
			return this;
		}

		public Context doc(String name, String file, int line, String text) {
			this.doc = new Doc(name, file, line, text);
			return this;
		}

		public List<String> types() {
			return types;
		}

		public List<Constraint> constraints() {
			return constraints;
		}

		public List<Tag> assumptions() {
			return assumptions;
		}

		public Doc doc() {
			return doc;
		}
	}
}
