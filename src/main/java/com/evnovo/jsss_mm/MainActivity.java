/*
 * Supplies the engine's 800x480 design resolution and a GameCanvas as the drawing surface when the
 * activity starts.
 */
package com.evnovo.jsss_mm;

import quadaRa.GActivity;
import quadaRa.GCanvas;

import main.GameCanvas;

public class MainActivity extends GActivity {

    private GameCanvas gameCanvas;

    @Override
    public int[] setDevelopSize() {
        return new int[] { 800, 480 };
    }

    @Override
    public GCanvas startApp() {
        gameCanvas = new GameCanvas();
        return gameCanvas;
    }

}
