package io.intino.amidas.graph.rules;

import io.intino.tara.lang.model.Rule;

/**
 * Rules of Task's timeLeft parameter: the unit its value is counted in.
 */
public enum TimeLeft implements Rule {
	Hours
}
