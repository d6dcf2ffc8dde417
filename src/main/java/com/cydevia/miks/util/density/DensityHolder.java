package com.cydevia.miks.util.density;

/**
 * Keeps the screen density the application read at start.
 */
public class DensityHolder {

    private static float density = 1f;

    public static void setDensity(float value) {
        density = value;
    }
}
