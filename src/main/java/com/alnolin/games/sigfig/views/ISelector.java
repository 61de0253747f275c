package com.alnolin.games.sigfig.views;

/**
 * Helper interface for {@link IndicatorsView}.
 */
public interface ISelector {
	/**
	 * IndicatorsView passes button ids, which start at 1.
	 */
	void selectStep(int step);

	int getCurrentStep();
}
