/*
 * Defines the AmidasCommunity language on top of the Tara base class. The constructor registers
 * the language's concepts one after another: the root list of top-level concepts first, then one
 * def per concept or facet with its components, parameters, facets and assumptions, and finally
 * the declaration made by root1. Concepts refer to each other only by name strings, in component
 * constraints, in ReferenceRule target lists and in "Facet:Concept" names. Renaming or removing a
 * concept therefore means finding each of those strings by hand. The four small overrides at the
 * end report the language name, locale, terminal flag and meta-language.
 */
package tara.dsl;

import io.intino.amidas.graph.rules.TimeLeft;
import io.intino.tara.dsl.Tara;
import io.intino.tara.lang.model.Tag;
import io.intino.tara.lang.model.rules.Size;
import io.intino.tara.lang.model.rules.variable.FileRule;
import io.intino.tara.lang.model.rules.variable.InstantRule;
import io.intino.tara.lang.model.rules.variable.NativeRule;
import io.intino.tara.lang.model.rules.variable.ReferenceRule;
import io.intino.tara.lang.model.rules.variable.WordRule;
import io.intino.tara.lang.semantics.Constraint;
import io.intino.tara.lang.semantics.constraints.RuleFactory;

import java.util.Arrays;
import java.util.Locale;

import static io.intino.tara.lang.model.Primitive.*;
import static java.util.Arrays.asList;

/**
 * All of the language's rules are built in the constructor from Tara's def/context/has/assume
 * chain, so the class keeps no fields of its own. The overrides only return constants.
 */
public class AmidasCommunity extends Tara {

	/**
	 * Each def follows one shape:
	 * def(name).with(context(kinds...).has(constraints...).assume(assumptions...)). Concepts use
	 * the kinds "Concept" and "MetaConcept", and standalone facet defs use "Facet:Concept" and
	 * "MetaFacet". Writing context(new String[] {...}) or passing the strings directly is the same
	 * varargs call, as is new Tag[] {...} versus bare Tag arguments, so the two spellings can be
	 * mixed freely.
	 */
	public AmidasCommunity() {
		// The root definition lists every concept a model may hold at top level. Size(0,
		// Integer.MAX_VALUE) means optional with no practical cap, and
		// Size(0, 1) means at most one. Most indexes take Size(0, 1), but ActiveTasksIndex,
		// CompletedTasksIndex and CancelledTasksIndex may repeat. An entry named "X:Task" is Task
		// carrying facet X. The Allocated, Edited, Rejected, Completed and Cancelled entries also
		// carry Tag.Final.
		def("").with(context("")
			.has(new Constraint[] { RuleFactory.component("Proxy", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Worker", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Skill", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Role", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Supervisor", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Location", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Team", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("WorkerGroupAssignation", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("AgentIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("WorkerGroupIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("WorkerGroupAssignationIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("AuthorizationIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("UserEdition:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("UserDecision:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("UserDocumentSignature:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("UserDocumentEdition:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Allocated:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Edited:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Rejected:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Completed:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Cancelled:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Allocated:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Edited:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Rejected:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Completed:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("Cancelled:Task", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Final, Tag.Instance }), RuleFactory.component("ActiveTasksIndex", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("CompletedTasksIndex", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("CancelledTasksIndex", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("VisitedTasksIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("Page", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("CredentialRegistrationForm", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("RememberForm", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Communication", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("FormIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("Credential", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Authentication", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("LoginDialog", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("RegisterDialog", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("RememberDialog", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("RememberFormDialog", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("ProfileDialog", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("WebSupplier", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("JavaSupplier", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Parameter", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("CredentialIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("PasswordIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("TokenIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("BusinessUnit", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Device", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("DeviceIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("Capability", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("CapabilityAssignation", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("CapabilityAssignationIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("Identity", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Manager:Identity", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("IdentityIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("Offer", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Assign", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Allocate", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("TaskPolicyIndex", asList(new Size(0, 1)), new Tag[] { Tag.Instance }) })
			.doc("", "amidas.AmidasCommunity", 0, ""));
		// Every RuleFactory.parameter call takes its arguments in this order: name, primitive
		// type, owning facet name ("" outside a facet), Size, position, package, value rule or
		// null, tags. The position runs 0, 1, 2 in declaration order within each concept and
		// restarts at 0 inside each facet. This entry holds exactly one reference, and its
		// ReferenceRule restricts it to Credential instances.
		def("CredentialIndex.Entry")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("credential", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Credential")), Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// The Task def carries the base task data and also declares its nine facets inline. Each
		// facet's parameter list is repeated verbatim in the matching standalone def("Facet:Task")
		// further down, so any change to a facet parameter has to be made in both places. Only
		// label, description and timeLeft are Size(1, 1). priority accepts only the words high,
		// normal or low, tags may repeat without limit, and timeLeft is an INTEGER bound by the
		// TimeLeft.Hours rule. Notes and traces nest inside a task as repeatable components.
		def("Task")
			.with(context("Concept", "MetaConcept").has(new Constraint[] { RuleFactory.component("Task.Note", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Task.Trace", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("description", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("type", STRING, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("createDate", INSTANT, "", new Size(0, 1), 3, "io.intino.amidas.graph", new NativeRule("", "", Arrays.asList(new String[0])), Tag.Terminal), RuleFactory.parameter("timeLeft", INTEGER, "", new Size(1, 1), 4, "io.intino.amidas.graph", TimeLeft.Hours, Tag.Terminal), RuleFactory.parameter("originator", "REFERENCE", "", new Size(0, 1), 5, "io.intino.amidas.graph", new ReferenceRule(asList("BusinessUnit")), Tag.Terminal), RuleFactory.parameter("thread", STRING, "", new Size(0, 1), 6, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("priority", WORD, "", new Size(0, 1), 7, "io.intino.amidas.graph", new WordRule(asList("high", "normal", "low")), Tag.Terminal), RuleFactory.parameter("tags", STRING, "", new Size(0, Integer.MAX_VALUE), 8, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("wkt", STRING, "", new Size(0, 1), 9, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.facet("UserEdition", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("preview", RESOURCE, "UserEdition", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserEdition", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserEdition", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", STRING, "UserEdition", new Size(0, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.component("UserEdition:Task.File", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance })), RuleFactory.facet("UserDocumentEdition", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("preview", RESOURCE, "UserDocumentEdition", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserDocumentEdition", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserDocumentEdition", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", RESOURCE, "UserDocumentEdition", new Size(1, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("accessToken", FUNCTION, "UserDocumentEdition", new Size(0, 1), 4, "io.intino.amidas.graph", new NativeRule("DocumentEditionAccessTokenLoader", "public String accessToken(io.intino.amidas.graph.Agent agent)", Arrays.asList(new String[0])), Tag.Terminal)), RuleFactory.facet("Edited", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("editedInstant", INSTANT, "Edited", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("editedBy", "REFERENCE", "Edited", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal), RuleFactory.parameter("editedDocument", RESOURCE, "Edited", new Size(0, 1), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedDocumentContentType", STRING, "Edited", new Size(0, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedSignature", RESOURCE, "Edited", new Size(0, 1), 4, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editionCompleted", BOOLEAN, "Edited", new Size(0, 1), 5, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedPreview", RESOURCE, "Edited", new Size(0, 1), 6, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedPreviewContentType", STRING, "Edited", new Size(0, 1), 7, "io.intino.amidas.graph", null, Tag.Terminal)), RuleFactory.facet("Completed", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("completedInstant", INSTANT, "Completed", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("completedBy", "REFERENCE", "Completed", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal)), RuleFactory.facet("UserDecision", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("preview", RESOURCE, "UserDecision", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserDecision", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserDecision", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", STRING, "UserDecision", new Size(1, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal)), RuleFactory.facet("Rejected", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("rejectedInstant", INSTANT, "Rejected", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("reason", STRING, "Rejected", new Size(1, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("rejectedBy", "REFERENCE", "Rejected", new Size(1, 1), 2, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal)), RuleFactory.facet("Cancelled", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("cancelledInstant", INSTANT, "Cancelled", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("cancelledBy", "REFERENCE", "Cancelled", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal)), RuleFactory.facet("Allocated", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("allocatedInstant", INSTANT, "Allocated", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("allocatedTo", "REFERENCE", "Allocated", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal)), RuleFactory.facet("UserDocumentSignature", true, false, new String[0], new String[0])
				.has(RuleFactory.parameter("preview", RESOURCE, "UserDocumentSignature", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserDocumentSignature", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserDocumentSignature", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", RESOURCE, "UserDocumentSignature", new Size(1, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("signature", RESOURCE, "UserDocumentSignature", new Size(1, 1), 4, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("signatureLabel", STRING, "UserDocumentSignature", new Size(0, 1), 5, "io.intino.amidas.graph", new NativeRule("", "", Arrays.asList(new String[0])), Tag.Terminal, Tag.Reactive)) })
			.assume(RuleFactory.isInstance()));
		// The constraint array is empty, so an instance carries no parameters or children of its
		// own. The root still lets a model hold any number of these, as it does for the active and
		// completed indexes.
		def("CancelledTasksIndex")
			.with(context("Concept", "MetaConcept").has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// This concept has no constraints, so only its presence carries information.
		// Authentication admits at most one of it, through Size(0, 1).
		def("Authentication.IsMobileAuthentication")
			.with(context("Concept", "MetaConcept").has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// This is the standalone form of the UserEdition facet. It repeats the parameters from
		// Task's inline facet block and adds the repeatable File child. Its assumptions are
		// isInstance and isTerminal, which all the "X:Task" facet defs share. eventTypes requires
		// at least one value, while document is an optional string.
		def("UserEdition:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(new Constraint[] { RuleFactory.component("UserEdition:Task.File", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.parameter("preview", RESOURCE, "UserEdition", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserEdition", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserEdition", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", STRING, "UserEdition", new Size(0, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal) })
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// The group reference accepts five target kinds: Role, Supervisor, Skill, Team or
		// Location. That is the same list WorkerGroupAssignation uses, so adding a new kind of
		// worker group means extending both ReferenceRules.
		def("WorkerGroupIndex.Entry")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("group", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Role", "Supervisor", "Skill", "Team", "Location")), Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// This index is a container holding any number of PasswordIndex.Entry children. The root
		// allows at most one PasswordIndex per model.
		def("PasswordIndex")
			.with(context("Concept", "MetaConcept").has(RuleFactory.component("PasswordIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// Attachment is the one plain concept here that also assumes isComponent. It is reached
		// only as a child of Task.Note, and both its label and its file resource are required.
		def("Attachment")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("file", RESOURCE, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal))
			.assume(RuleFactory.isComponent(), RuleFactory.isInstance()));
		// A page needs exactly one title and one template, both strings. The root allows any
		// number of pages.
		def("Page")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("title", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("template", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// The Manager facet adds no parameters, either here or in Identity's inline
		// facet("Manager") declaration. Applying it to an Identity therefore only marks that
		// identity, which the root admits as "Manager:Identity".
		def("Manager:Identity")
			.with(context("Facet:Concept", "MetaFacet").has(new Constraint[0])
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// This holds a single required reference, limited to Authorization instances. The same
		// target appears in AuthorizationIndex.Entry.
		def("TaskPolicy.WithAuthorization")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("authorization", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Authorization")), Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// This is one of the five optional offer criteria Offer may hold. It narrows an offer to
		// exactly one Location.
		def("Offer.Near")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("location", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Location")), Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// This is the standalone Rejected facet. All three parameters are Size(1, 1), so a
		// rejection must record an instant, a reason string and a Proxy or Worker as rejectedBy.
		// The InstantRule on rejectedInstant matches the other terminal-state facets.
		def("Rejected:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("rejectedInstant", INSTANT, "Rejected", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("reason", STRING, "Rejected", new Size(1, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("rejectedBy", "REFERENCE", "Rejected", new Size(1, 1), 2, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// This is Assign's only child kind, and Assign may hold any number of them. Each one names
		// exactly one Capability, and Assign's filter later receives those capabilities as a
		// varargs array.
		def("Assign.ToCapability")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("capability", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Capability")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This index holds any number of VisitedTasksIndex.Entry children, and the root allows at
		// most one of the index itself. In this respect it differs from the active, completed and
		// cancelled task indexes, which have no children and may repeat.
		def("VisitedTasksIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("VisitedTasksIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// CredentialRegistrationForm requires exactly one of these. Its subject and message are
		// both required here, even though they are optional on the form itself.
		def("CredentialRegistrationForm.Approved")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("subject", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("message", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This is an offer criterion holding one required Supervisor reference. Like the other
		// Offer.* children, Offer admits any number of these.
		def("Offer.ToSupervisor")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("supervisor", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Supervisor")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Each entry points at exactly one WorkerGroupAssignation. This mirrors the other index
		// entries, which each wrap a single reference.
		def("WorkerGroupAssignationIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("assignation", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("WorkerGroupAssignation")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Configuration is one of the few defs that assumes isFeature. It holds any number of
		// Parameter children, and Authentication admits at most one Configuration, tagged Feature
		// and Instance.
		def("Authentication.Configuration")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("Parameter", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isFeature(), RuleFactory.isInstance()));
		// Each Identity must contain exactly one Status child, tagged Component. fullName is the
		// only required parameter. language accepts only the words en or es, which is stricter
		// than BusinessUnit's free-text language string. businessUnits may reference any number of
		// BusinessUnit instances, including none. The Manager facet is declared here with no
		// parameters.
		def("Identity")
			.with(context(new String[] { "Concept", "MetaConcept" })
				.has(new Constraint[] { RuleFactory.component("Status", asList(new Size(1, 1)), new Tag[] { Tag.Component, Tag.Instance }), RuleFactory.parameter("email", STRING, "", new Size(0, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("fullName", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("photo", RESOURCE, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("language", WORD, "", new Size(0, 1), 3, "io.intino.amidas.graph", new WordRule(asList("en", "es")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("businessUnits", "REFERENCE", "", new Size(0, Integer.MAX_VALUE), 4, "io.intino.amidas.graph", new ReferenceRule(asList("BusinessUnit")), new Tag[] { Tag.Terminal }), RuleFactory.facet("Manager", true, false, new String[0], new String[0]) })
			.assume(RuleFactory.isInstance()));
		// This entry requires one reference to a Task. No TasksIndex container def appears in this
		// class, and the three task index defs declare no children.
		def("TasksIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("task", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Task")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This links one worker to one group. Both references are required, and the group side
		// accepts the same five kinds as WorkerGroupIndex.Entry.
		def("WorkerGroupAssignation")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("group", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Role", "Supervisor", "Skill", "Team", "Location")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("worker", "REFERENCE", "", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Worker")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This is the standalone UserDocumentSignature facet, kept identical to Task's inline
		// block. document and signature are required resources, and eventTypes needs at least one
		// value. signatureLabel is the only parameter in this language tagged Reactive in addition
		// to Terminal.
		def("UserDocumentSignature:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("preview", RESOURCE, "UserDocumentSignature", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserDocumentSignature", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserDocumentSignature", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", RESOURCE, "UserDocumentSignature", new Size(1, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("signature", RESOURCE, "UserDocumentSignature", new Size(1, 1), 4, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("signatureLabel", STRING, "UserDocumentSignature", new Size(0, 1), 5, "io.intino.amidas.graph", new NativeRule("", "", Arrays.asList(new String[0])), Tag.Terminal, Tag.Reactive))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// Supervisor shares label and the optional workers function with Role, Skill, Team and
		// Location. It alone also requires a typeTask string. The NativeRule passes the interface
		// name WorkerListLoader, the method signature, and the two imports that signature needs
		// for List and Worker.
		def("Supervisor")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("workers", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("WorkerListLoader", "public List<Worker> load()", Arrays.asList(new String[] { "import java.util.List;", "import io.intino.amidas.graph.Worker;" })), new Tag[] { Tag.Terminal }), RuleFactory.parameter("typeTask", STRING, "", new Size(1, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Status assumes isComponent and is reached as a required single child of Identity,
		// BusinessUnit and Credential. All of its parameters are optional. value accepts only the
		// words Approved or Rejected, and author is limited to Identity.
		def("Status")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("value", WORD, "", new Size(0, 1), 0, "io.intino.amidas.graph", new WordRule(asList("Approved", "Rejected")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("date", INSTANT, "", new Size(0, 1), 1, "io.intino.amidas.graph", new InstantRule(), new Tag[] { Tag.Terminal }), RuleFactory.parameter("signature", STRING, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("author", "REFERENCE", "", new Size(0, 1), 3, "io.intino.amidas.graph", new ReferenceRule(asList("Identity")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isComponent(), RuleFactory.isInstance()));
		// A trace requires its own createDate, checked by InstantRule, and a description. On Task
		// itself, createDate is optional and carries a NativeRule instead.
		def("Task.Trace")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("createDate", INSTANT, "", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), new Tag[] { Tag.Terminal }), RuleFactory.parameter("description", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This is the standalone UserDocumentEdition facet. Here document is a required RESOURCE,
		// where UserEdition uses an optional string. accessToken's signature spells out the full
		// Agent class name, so the NativeRule's import list is empty.
		def("UserDocumentEdition:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("preview", RESOURCE, "UserDocumentEdition", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserDocumentEdition", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserDocumentEdition", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", RESOURCE, "UserDocumentEdition", new Size(1, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("accessToken", FUNCTION, "UserDocumentEdition", new Size(0, 1), 4, "io.intino.amidas.graph", new NativeRule("DocumentEditionAccessTokenLoader", "public String accessToken(io.intino.amidas.graph.Agent agent)", Arrays.asList(new String[0])), Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// A Capability may contain any number of Capability children, so capabilities can nest to
		// any depth. Each level needs its own required label.
		def("Capability")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Capability", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// All four device parameters are required. created and saved are both checked by
		// InstantRule, while key and username are plain strings.
		def("Device")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("created", INSTANT, "", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), new Tag[] { Tag.Terminal }), RuleFactory.parameter("saved", INSTANT, "", new Size(1, 1), 1, "io.intino.amidas.graph", new InstantRule(), new Tag[] { Tag.Terminal }), RuleFactory.parameter("key", STRING, "", new Size(1, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("username", STRING, "", new Size(1, 1), 3, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This container holds any number of CapabilityAssignationIndex.Entry children. The root
		// allows at most one such index.
		def("CapabilityAssignationIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("CapabilityAssignationIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// Each device index entry wraps exactly one reference, limited to Device.
		def("DeviceIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("device", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Device")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Each entry holds one required reference to an Authorization instance.
		def("AuthorizationIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("authorization", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Authorization")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// JavaSupplier and WebSupplier declare the same two children, AmidasOpenLogin and
		// AmidasOpenRegister. Each may repeat and is tagged Terminal, Instance and Feature, so
		// changing the rules for one supplier means editing both defs.
		def("JavaSupplier")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("AmidasOpenLogin", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Terminal, Tag.Instance, Tag.Feature }), RuleFactory.component("AmidasOpenRegister", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Terminal, Tag.Instance, Tag.Feature }) })
			.assume(RuleFactory.isInstance()));
		// Role has the same two parameters as Skill, with the same positions and the same
		// WorkerListLoader native signature.
		def("Role")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("workers", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("WorkerListLoader", "public List<Worker> load()", Arrays.asList(new String[] { "import java.util.List;", "import io.intino.amidas.graph.Worker;" })), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Active tasks index has no constraints and may repeat at the root, like its completed and
		// cancelled counterparts.
		def("ActiveTasksIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// This policy index holds any number of TaskPolicyIndex.Entry children, and each entry
		// points at one coordinator. The root allows at most one TaskPolicyIndex.
		def("TaskPolicyIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("TaskPolicyIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// RegisterDialog has no constraints. Authentication admits at most one, while the root
		// allows any number.
		def("RegisterDialog")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// An offer requires exactly one task reference. It may combine any number of the five
		// criteria children (ToRole, ToTeam, ToSupervisor, WithSkill and Near). The optional
		// filter is a native function with the signature filter(Worker, WorkerGroup...) returning
		// boolean. Its NativeRule lists the Worker and WorkerGroup imports that the signature
		// relies on.
		def("Offer")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Offer.ToRole", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Offer.ToTeam", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Offer.ToSupervisor", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Offer.WithSkill", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.component("Offer.Near", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.parameter("task", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Task")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("filter", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("TaskCoordinationOfferFilter", "public boolean filter(Worker worker, WorkerGroup... groups)", Arrays.asList(new String[] { "import io.intino.amidas.graph.Worker;", "import io.intino.amidas.graph.WorkerGroup;" })), new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// The credential index holds any number of CredentialIndex.Entry children. The root allows
		// at most one such index.
		def("CredentialIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("CredentialIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// A business unit must contain exactly one Status and a label. webSite, logo, language and
		// the capabilities function are optional. Here language is a free string, unlike
		// Identity's en/es word. The capabilities loader's NativeRule supplies the imports for
		// Capability and List.
		def("BusinessUnit")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Status", asList(new Size(1, 1)), new Tag[] { Tag.Component, Tag.Instance }), RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("webSite", STRING, "", new Size(0, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("logo", RESOURCE, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("language", STRING, "", new Size(0, 1), 3, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("capabilities", FUNCTION, "", new Size(0, 1), 4, "io.intino.amidas.graph", new NativeRule("CapabilityListLoader", "public List<Capability> load()", Arrays.asList(new String[] { "import io.intino.amidas.graph.Capability;", "import java.util.List;" })), new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// The coordinator reference accepts Offer, Assign or Allocate instances, which are the
		// three task coordination concepts defined here.
		def("TaskPolicyIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("coordinator", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Offer", "Assign", "Allocate")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// RememberDialog has no constraints. Authentication admits at most one of these.
		def("RememberDialog")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// Each entry holds exactly one reference, limited to Identity instances.
		def("IdentityIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("identity", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Identity")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This container holds any number of WorkerGroupAssignationIndex.Entry children. The root
		// allows at most one of it.
		def("WorkerGroupAssignationIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("WorkerGroupAssignationIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// A remember form requires a validationCode, an identity reference and an authentication
		// reference, while subject and message are optional. FormIndex.Entry can point at these
		// forms, and it also stores a validationCode.
		def("RememberForm")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("validationCode", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("subject", STRING, "", new Size(0, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("message", STRING, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("identity", "REFERENCE", "", new Size(1, 1), 3, "io.intino.amidas.graph", new ReferenceRule(asList("Identity")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("authentication", "REFERENCE", "", new Size(1, 1), 4, "io.intino.amidas.graph", new ReferenceRule(asList("Authentication")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// WebSupplier has the same child declarations as JavaSupplier, with the same sizes and the
		// same Terminal, Instance and Feature tags.
		def("WebSupplier")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("AmidasOpenLogin", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Terminal, Tag.Instance, Tag.Feature }), RuleFactory.component("AmidasOpenRegister", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Terminal, Tag.Instance, Tag.Feature }) })
			.assume(RuleFactory.isInstance()));
		// Allocate must hold exactly one ToAgent child and exactly one task reference. Unlike
		// Offer and Assign, it has no filter function and no repeatable criteria.
		def("Allocate")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Allocate.ToAgent", asList(new Size(1, 1)), new Tag[] { Tag.Instance }), RuleFactory.parameter("task", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Task")), new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// The authorization index is a container of any number of AuthorizationIndex.Entry
		// children. The root allows at most one such index.
		def("AuthorizationIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("AuthorizationIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// This is the standalone MailSubscriber facet applied to Agent. Its single optional
		// channelSupplier matches the inline facet("MailSubscriber") blocks in both Proxy and
		// Worker. The signature uses the fully qualified class name, so no imports are listed.
		def("MailSubscriber:Agent")
			.with(context(new String[] { "Facet:Concept", "MetaFacet" }).has(RuleFactory.parameter("channelSupplier", FUNCTION, "MailSubscriber", new Size(0, 1), 0, "io.intino.amidas.graph", new NativeRule("SubscriberChannelSupplier", "public io.intino.amidas.SubscriberChannel load()", Arrays.asList(new String[0])), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// RememberFormDialog has no constraints. It is admitted once inside Authentication and
		// without limit at the root.
		def("RememberFormDialog")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// The device index holds any number of DeviceIndex.Entry children. The root allows at most
		// one DeviceIndex.
		def("DeviceIndex")
			.with(context("Concept", "MetaConcept").has(RuleFactory.component("DeviceIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// Each entry references exactly one CapabilityAssignation.
		def("CapabilityAssignationIndex.Entry")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("assignation", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("CapabilityAssignation")), Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// This has the same shape as the Approved branch: a required subject and message.
		// CredentialRegistrationForm requires exactly one of each branch.
		def("CredentialRegistrationForm.Rejected")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("subject", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("message", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// A note needs a label and may carry any number of Attachment children. Those children are
		// tagged Component, matching Attachment's own isComponent assumption.
		def("Task.Note")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Attachment", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Component, Tag.Instance }), RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// This offer criterion holds exactly one Skill reference.
		def("Offer.WithSkill")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("skill", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Skill")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// The agent reference accepts Proxy or Worker. The same two-kind list is used by
		// allocatedTo, editedBy, completedBy, rejectedBy, cancelledBy, Allocate.ToAgent and the
		// visited-task agents, so a new agent kind has to be added to each of them.
		def("AgentIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("agent", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This offer criterion holds exactly one Role reference.
		def("Offer.ToRole")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("role", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Role")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Proxy requires a businessUnit, a token string and a supplier function. The Size(1, 1) on
		// supplier makes this one of the few required FUNCTION parameters here. Its NativeRule
		// imports ProxyDelegate for the load() signature. The inline MailSubscriber facet matches
		// the def for "MailSubscriber:Agent".
		def("Proxy")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("businessUnit", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("BusinessUnit")), Tag.Terminal), RuleFactory.parameter("token", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("supplier", FUNCTION, "", new Size(1, 1), 2, "io.intino.amidas.graph", new NativeRule("ProxyDelegateSupplier", "public ProxyDelegate load()", Arrays.asList(new String[] { "import io.intino.amidas.ProxyDelegate;" })), Tag.Terminal), RuleFactory.facet("MailSubscriber", true, false, new String[0], new String[0]).has(RuleFactory.parameter("channelSupplier", FUNCTION, "MailSubscriber", new Size(0, 1), 0, "io.intino.amidas.graph", new NativeRule("SubscriberChannelSupplier", "public io.intino.amidas.SubscriberChannel load()", Arrays.asList(new String[0])), Tag.Terminal)))
			.assume(RuleFactory.isInstance()));
		// Each file requires an id string, while its content resource is optional. Files appear
		// only under the UserEdition facet.
		def("UserEdition:Task.File")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("id", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("content", RESOURCE, "", new Size(0, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This wraps the single agent that Allocate targets, limited to Proxy or Worker. Allocate
		// requires exactly one of these children.
		def("Allocate.ToAgent")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("agent", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal))
			.assume(RuleFactory.isInstance()));
		// The completed tasks index has no constraints and may repeat at the root.
		def("CompletedTasksIndex")
			.with(context("Concept", "MetaConcept").has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// A worker requires one BusinessUnit and one Identity reference. It carries the same
		// MailSubscriber facet declaration as Proxy.
		def("Worker")
			.with(context("Concept", "MetaConcept").has(RuleFactory.parameter("businessUnit", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("BusinessUnit")), Tag.Terminal), RuleFactory.parameter("identity", "REFERENCE", "", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Identity")), Tag.Terminal), RuleFactory.facet("MailSubscriber", true, false, new String[0], new String[0]).has(RuleFactory.parameter("channelSupplier", FUNCTION, "MailSubscriber", new Size(0, 1), 0, "io.intino.amidas.graph", new NativeRule("SubscriberChannelSupplier", "public io.intino.amidas.SubscriberChannel load()", Arrays.asList(new String[0])), Tag.Terminal)))
			.assume(RuleFactory.isInstance()));
		// The form index holds any number of FormIndex.Entry children. The root allows at most one
		// of it.
		def("FormIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("FormIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// This def assumes isFeature and requires a single file resource. Nothing else in this
		// class refers to DialogSupplier.
		def("DialogSupplier.Delegate")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("file", RESOURCE, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isFeature(), RuleFactory.isInstance()));
		// Team has the label and workers parameters common to all worker groups, plus an optional
		// logo resource at position 2.
		def("Team")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("workers", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("WorkerListLoader", "public List<Worker> load()", Arrays.asList(new String[] { "import java.util.List;", "import io.intino.amidas.graph.Worker;" })), new Tag[] { Tag.Terminal }), RuleFactory.parameter("logo", RESOURCE, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Both parameters are required. form accepts either of the two form kinds, which both
		// declare their own validationCode as well.
		def("FormIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("validationCode", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("form", "REFERENCE", "", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("RememberForm", "CredentialRegistrationForm")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// A registration form must contain exactly one Approved child and exactly one Rejected
		// child. It requires a validationCode and a credential, while subject and message are
		// optional at this level.
		def("CredentialRegistrationForm")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("CredentialRegistrationForm.Approved", asList(new Size(1, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("CredentialRegistrationForm.Rejected", asList(new Size(1, 1)), new Tag[] { Tag.Instance }), RuleFactory.parameter("validationCode", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("subject", STRING, "", new Size(0, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("message", STRING, "", new Size(0, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("credential", "REFERENCE", "", new Size(1, 1), 3, "io.intino.amidas.graph", new ReferenceRule(asList("Credential")), new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// The token index holds any number of TokenIndex.Entry children. The root allows at most
		// one of it.
		def("TokenIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("TokenIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// task is required, but agents may reference any number of Proxy or Worker instances,
		// including none.
		def("VisitedTasksIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("task", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Task")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("agents", "REFERENCE", "", new Size(0, Integer.MAX_VALUE), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// A communication requires a subject and a message. The root allows any number of
		// communications.
		def("Communication")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("subject", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("message", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// credential, token and session are each required exactly once. update is an optional
		// INSTANT that carries a NativeRule, not InstantRule.
		def("TokenIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("credential", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Credential")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("token", STRING, "", new Size(1, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("session", STRING, "", new Size(1, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("update", INSTANT, "", new Size(0, 1), 3, "io.intino.amidas.graph", new NativeRule("", "", Arrays.asList(new String[0])), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// A credential must contain exactly one Status. It requires references to one
		// Authentication and one Identity, plus a username string.
		def("Credential")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Status", asList(new Size(1, 1)), new Tag[] { Tag.Component, Tag.Instance }), RuleFactory.parameter("authentication", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Authentication")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("identity", "REFERENCE", "", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Identity")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("username", STRING, "", new Size(1, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// The worker group index holds any number of WorkerGroupIndex.Entry children. The root
		// allows at most one of it.
		def("WorkerGroupIndex")
			.with(context("Concept", "MetaConcept").has(RuleFactory.component("WorkerGroupIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// The document is a required STRING, unlike UserEdition's optional string and the resource
		// used by the two document facets. As in every user facet, eventTypes needs at least one
		// value: Size(1, Integer.MAX_VALUE).
		def("UserDecision:Task")
			.with(context(new String[] { "Facet:Concept", "MetaFacet" })
				.has(RuleFactory.parameter("preview", RESOURCE, "UserDecision", new Size(0, 1), 0, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("previewContentType", STRING, "UserDecision", new Size(0, 1), 1, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("eventTypes", STRING, "UserDecision", new Size(1, Integer.MAX_VALUE), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("document", STRING, "UserDecision", new Size(1, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// ProfileDialog has no constraints. It is admitted at most once inside Authentication.
		def("ProfileDialog")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// This is the standalone Cancelled facet. Both cancelledInstant, checked by InstantRule,
		// and cancelledBy, a Proxy or Worker, are required.
		def("Cancelled:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("cancelledInstant", INSTANT, "Cancelled", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("cancelledBy", "REFERENCE", "Cancelled", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// This is the standalone Completed facet, with the same two-parameter shape as Cancelled
		// and Allocated: a required instant and a required agent reference.
		def("Completed:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("completedInstant", INSTANT, "Completed", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("completedBy", "REFERENCE", "Completed", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// The agent index holds any number of AgentIndex.Entry children. The root allows at most
		// one of it.
		def("AgentIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("AgentIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// Skill has the same label and workers parameters as Role, in the same positions.
		def("Skill")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("workers", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("WorkerListLoader", "public List<Worker> load()", Arrays.asList(new String[] { "import java.util.List;", "import io.intino.amidas.graph.Worker;" })), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Authentication may contain at most one each of Configuration, IsMobileAuthentication and
		// the five dialogs. icon is a required resource that FileRule limits to the png extension.
		// label and the supplier function are optional. The supplier's signature uses the full
		// class name, so no imports are listed. This type also appears in the declaration made by
		// root1.
		def("Authentication")
			.with(context(new String[] { "Concept", "MetaConcept" })
				.has(new Constraint[] { RuleFactory.component("Authentication.Configuration", asList(new Size(0, 1)), new Tag[] { Tag.Feature, Tag.Instance }), RuleFactory.component("Authentication.IsMobileAuthentication", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("LoginDialog", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("RegisterDialog", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("RememberDialog", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("RememberFormDialog", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.component("ProfileDialog", asList(new Size(0, 1)), new Tag[] { Tag.Instance }), RuleFactory.parameter("label", STRING, "", new Size(0, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("icon", RESOURCE, "", new Size(1, 1), 1, "io.intino.amidas.graph", new FileRule(asList("png")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("supplier", FUNCTION, "", new Size(0, 1), 2, "io.intino.amidas.graph", new NativeRule("AuthenticationMethodSupplier", "public io.intino.amidas.AuthenticationMethod load()", Arrays.asList(new String[0])), new Tag[] { Tag.Terminal }) })
			.assume(RuleFactory.isInstance()));
		// This is the standalone Edited facet. Only editedInstant and editedBy are required. The
		// document, signature and preview resources, their content types and the editionCompleted
		// BOOLEAN are all optional.
		def("Edited:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("editedInstant", INSTANT, "Edited", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("editedBy", "REFERENCE", "Edited", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal), RuleFactory.parameter("editedDocument", RESOURCE, "Edited", new Size(0, 1), 2, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedDocumentContentType", STRING, "Edited", new Size(0, 1), 3, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedSignature", RESOURCE, "Edited", new Size(0, 1), 4, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editionCompleted", BOOLEAN, "Edited", new Size(0, 1), 5, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedPreview", RESOURCE, "Edited", new Size(0, 1), 6, "io.intino.amidas.graph", null, Tag.Terminal), RuleFactory.parameter("editedPreviewContentType", STRING, "Edited", new Size(0, 1), 7, "io.intino.amidas.graph", null, Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// The credential reference is required, but the password string is Size(0, 1), so an entry
		// may carry none.
		def("PasswordIndex.Entry")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("credential", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Credential")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("password", STRING, "", new Size(0, 1), 1, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// A Parameter carries one optional string value. Authentication.Configuration may hold any
		// number of them, and so may the root.
		def("Parameter")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("value", STRING, "", new Size(0, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// The identity index holds any number of IdentityIndex.Entry children. The root allows at
		// most one of it.
		def("IdentityIndex")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.component("IdentityIndex.Entry", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }))
			.assume(RuleFactory.isInstance()));
		// This offer criterion holds exactly one Team reference.
		def("Offer.ToTeam")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("team", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Team")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// This is the standalone Allocated facet. It requires an allocation instant, checked by
		// InstantRule, and one Proxy or Worker as allocatedTo.
		def("Allocated:Task")
			.with(context("Facet:Concept", "MetaFacet")
				.has(RuleFactory.parameter("allocatedInstant", INSTANT, "Allocated", new Size(1, 1), 0, "io.intino.amidas.graph", new InstantRule(), Tag.Terminal), RuleFactory.parameter("allocatedTo", "REFERENCE", "Allocated", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("Proxy", "Worker")), Tag.Terminal))
			.assume(RuleFactory.isInstance(), RuleFactory.isTerminal()));
		// Assign requires exactly one task and may hold any number of ToCapability children. Its
		// optional filter has the signature filter(BusinessUnit, Capability...) returning boolean,
		// and the NativeRule imports both of those types.
		def("Assign")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[] { RuleFactory.component("Assign.ToCapability", asList(new Size(0, Integer.MAX_VALUE)), new Tag[] { Tag.Instance }), RuleFactory.parameter("task", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Task")), Tag.Terminal), RuleFactory.parameter("filter", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("TaskCoordinationAssignFilter", "public boolean filter(BusinessUnit businessUnit, Capability... capabilities)", Arrays.asList(new String[] { "import io.intino.amidas.graph.Capability;", "import io.intino.amidas.graph.BusinessUnit;" })), Tag.Terminal) })
			.assume(RuleFactory.isInstance()));
		// LoginDialog has no constraints. It is admitted at most once inside Authentication.
		def("LoginDialog")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(new Constraint[0])
			.assume(RuleFactory.isInstance()));
		// This links one Capability to one BusinessUnit, and both references are required.
		// CapabilityAssignationIndex.Entry points at instances of this concept.
		def("CapabilityAssignation")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("capability", "REFERENCE", "", new Size(1, 1), 0, "io.intino.amidas.graph", new ReferenceRule(asList("Capability")), new Tag[] { Tag.Terminal }), RuleFactory.parameter("businessUnit", "REFERENCE", "", new Size(1, 1), 1, "io.intino.amidas.graph", new ReferenceRule(asList("BusinessUnit")), new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// Location needs a label and a wktPoint string. It shares the optional workers function
		// with the other four group kinds.
		def("Location")
			.with(context(new String[] { "Concept", "MetaConcept" }).has(RuleFactory.parameter("label", STRING, "", new Size(1, 1), 0, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }), RuleFactory.parameter("workers", FUNCTION, "", new Size(0, 1), 1, "io.intino.amidas.graph", new NativeRule("WorkerListLoader", "public List<Worker> load()", Arrays.asList(new String[] { "import java.util.List;", "import io.intino.amidas.graph.Worker;" })), new Tag[] { Tag.Terminal }), RuleFactory.parameter("wktPoint", STRING, "", new Size(1, 1), 2, "io.intino.amidas.graph", null, new Tag[] { Tag.Terminal }))
			.assume(RuleFactory.isInstance()));
		// root1 is called last, after all the defs above have been registered.
		root1();
	}

	private void root1() {
		// This declares an element named "open" whose types are Authentication, Concept and
		// MetaConcept, registered under the AmidasCommunity language.
		declare("open", asList("Authentication", "Concept", "MetaConcept"), "AmidasCommunity");
	}


	/**
	 * This must stay equal to the name string passed to declare in root1.
	 */
	public String languageName() {
		return "AmidasCommunity";
	}

	/**
	 * The language always reports English, whatever the system default locale is.
	 */
	public Locale locale() { return Locale.ENGLISH; }

	/**
	 * This returns a constant true for this language.
	 */
	public boolean isTerminalLanguage() {
		return true;
	}

	/**
	 * Names "Amidas" as the language this one is declared against.
	 */
	public String metaLanguage() {
		return "Amidas";
	}

}
