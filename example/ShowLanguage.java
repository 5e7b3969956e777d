import io.intino.tara.dsl.Tara;
import io.intino.tara.lang.semantics.Constraint;

/**
 * Does the host's part: loads the language by class name, then prints what it answers and the
 * rules registered for each key given on the command line ("" names the root).
 */
public class ShowLanguage {

	public static void main(String[] keys) throws Exception {
		Tara language = (Tara) Class.forName("tara.dsl.AmidasCommunity").getDeclaredConstructor().newInstance();
		System.out.println(language.languageName() + " on " + language.metaLanguage() + ", locale " + language.locale() + ", terminal " + language.isTerminalLanguage());
		for (Tara.Instance instance : language.instances())
			System.out.println("instance " + instance.name() + " " + instance.types() + " in " + instance.language());
		for (String key : keys) {
			Tara.Context context = language.definitions().get(key);
			if (context == null) {
				System.out.println("\"" + key + "\" is not defined");
				continue;
			}
			System.out.println("\"" + key + "\" " + context.types() + " assumes " + context.assumptions());
			if (context.doc() != null) System.out.println("\t" + context.doc());
			for (Constraint constraint : context.constraints())
				System.out.println("\t" + constraint);
		}
	}
}
