// Stand-in for the language tool's primitive parameter types.
package io.intino.tara.lang.model;

public enum Primitive {
	STRING, INTEGER, BOOLEAN, INSTANT, WORD, RESOURCE, FUNCTION
}
