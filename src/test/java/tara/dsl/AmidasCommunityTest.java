/*
 * Checks the AmidasCommunity language definition, loaded by class name when the test object is
 * built. It checks what the language reports about itself, the types, assumptions, rules and doc
 * stored under chosen definition keys, the instance it declares, and that each inline facet
 * carries the same constraints as its standalone definition under the key "facetType:concept".
 */
package tara.dsl;

import io.intino.amidas.graph.rules.TimeLeft;
import io.intino.tara.dsl.Tara;
import io.intino.tara.lang.model.Tag;
import io.intino.tara.lang.model.rules.Size;
import io.intino.tara.lang.model.rules.variable.FileRule;
import io.intino.tara.lang.model.rules.variable.WordRule;
import io.intino.tara.lang.semantics.Constraint;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static io.intino.tara.lang.model.Primitive.*;
import static io.intino.tara.lang.semantics.constraints.RuleFactory.parameter;
import static org.junit.jupiter.api.Assertions.*;

class AmidasCommunityTest {
	/**
	 * Under JUnit's default per-method lifecycle, each test gets a freshly loaded language.
	 */
	private final Tara language = load();

	private static Tara load() {
		try {
			return (Tara) Class.forName("tara.dsl.AmidasCommunity").getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			// A field initializer cannot throw the checked reflective exception, so it is wrapped
			// in an error that fails whichever test builds this object.
			throw new AssertionError(e);
		}
	}

	@Test
	void answersItsNameMetaLanguageLocaleAndTerminalFlag() {
		assertEquals("AmidasCommunity", language.languageName());
		assertEquals("Amidas", language.metaLanguage());
		assertEquals(Locale.ENGLISH, language.locale());
		assertTrue(language.isTerminalLanguage());
	}

	@Test
	void givesBackTheRulesRegisteredForADefinition() {
		Tara.Context task = language.definitions().get("Task");
		assertEquals(List.of("Concept", "MetaConcept"), task.types());
		assertEquals(List.of(Tag.Instance), task.assumptions());
		// contains matches by equals, so every argument must agree. Here that means Size(0, 1) for
		// an optional part, position 7, the three allowed words and the Terminal tag.
		assertTrue(task.constraints().contains(parameter("priority", WORD, "", new Size(0, 1), 7, "io.intino.amidas.graph", new WordRule(List.of("high", "normal", "low")), Tag.Terminal)));
		assertTrue(task.constraints().contains(parameter("timeLeft", INTEGER, "", new Size(1, 1), 4, "io.intino.amidas.graph", TimeLeft.Hours, Tag.Terminal)));
		assertTrue(language.definitions().get("Authentication").constraints().contains(parameter("icon", RESOURCE, "", new Size(1, 1), 1, "io.intino.amidas.graph", new FileRule(List.of("png")), Tag.Terminal)));
		// The empty key names the root definition, whose doc is compared by value.
		assertEquals(new Tara.Doc("", "amidas.AmidasCommunity", 0, ""), language.definitions().get("").doc());
		// The total counts every key, including the root and the "facetType:concept" keys.
		assertEquals(91, language.definitions().size());
	}

	@Test
	void declaresTheInstanceOpenInThisLanguage() {
		assertEquals(List.of(new Tara.Instance("open", List.of("Authentication", "Concept", "MetaConcept"), language.languageName())), language.instances());
	}

	@Test
	void inlineFacetsHoldTheConstraintsOfTheirStandaloneDefinitions() {
		// Maps each definition key to the concept used in its facet keys. For example, a facet of
		// type X found under "Proxy" is compared with the definition stored at X + ":Agent".
		Map<String, String> conceptOfFacets = Map.of("Task", "Task", "Identity", "Identity", "Proxy", "Agent", "Worker", "Agent");
		int facets = 0;
		// Map.of gives no iteration order, but no check here depends on it.
		for (Map.Entry<String, String> concept : conceptOfFacets.entrySet())
			for (Constraint constraint : language.definitions().get(concept.getKey()).constraints())
				if (constraint instanceof Constraint.Facet facet) {
					facets++;
					String key = facet.type() + ":" + concept.getValue();
					// Comparing as sets ignores order and duplicates. A missing key makes get
					// return null, which throws instead of failing the assertion.
					assertEquals(Set.copyOf(language.definitions().get(key).constraints()), Set.copyOf(facet.constraints()), key);
				}
		// This guards against the loop passing without checking anything: twelve facets must be
		// found across the four definitions.
		assertEquals(12, facets);
	}
}
