// Stand-in for the language tool's tags of a definition.
package io.intino.tara.lang.model;

public enum Tag {
	Instance, Final, Terminal, Component, Feature, Reactive
}
