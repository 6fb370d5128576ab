package com.fentaro.client.gui;

/**
 * A text button: an IconButtonWidget of any width and height whose icon is its label, drawn in the
 * same palette with the label centred.
 */
public class ThemedButton extends IconButtonWidget {

    public ThemedButton(String label, int x, int y, int width, int height, Runnable onPress) {
        super(label, label, x, y, width, onPress);
        this.height = height;
    }
}
