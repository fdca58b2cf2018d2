/*
 * Lets a board element show its own tooltip on request.
 */
package cyleren.and.housearrest.actors;

public interface Tooltipable {
	public void ShowTooltip();
}
