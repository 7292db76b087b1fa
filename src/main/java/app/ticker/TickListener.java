/*
 * Receives ticks from ChartTicker on its background thread.
 */
package app.ticker;

public interface TickListener {

    void onTick();

}
