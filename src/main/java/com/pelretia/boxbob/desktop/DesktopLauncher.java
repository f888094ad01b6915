/*
 * Builds the desktop window and hands GM a DesktopActionResolver. The anonymous Lwjgl3Application
 * subclass gives every window an input object whose key translation turns Escape into BACK, so
 * screens that watch for BACK also answer to Escape.
 */
package com.pelretia.boxbob.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.pelretia.boxbob.GM;

import org.lwjgl.glfw.GLFW;

/**
 * Desktop start: a 480 x 800 portrait window, run with assets/ as the working directory. Escape
 * stands for the phone's BACK key.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        // A fixed size keeps the screen at 480 x 800 pixels, the size the screens and tap
        // positions are laid out for.
        config.setResizable(false);
        new Lwjgl3Application(new GM(new DesktopActionResolver()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public int getGdxKeyCode(int lwjglKeyCode) {
                        if (lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE) return Input.Keys.BACK;
                        // Every key other than Escape keeps its default libGDX code.
                        return super.getGdxKeyCode(lwjglKeyCode);
                    }
                };
            }
        };
    }
}
