package com.welrovan.frame.elements;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * Type 1 closes, 2 minimizes and 4 closes a popup, each shown by a text glyph; type 3 is a plain
 * button whose caller sets the text.
 */
public class ControlButton extends JButton {

	private static final long serialVersionUID = 1L;

	public ControlButton(int type, int x, int y, int width, int height) {
		setBounds(x, y, width, height);
		setBackground(new Color(30, 30, 30));
		setForeground(Color.WHITE);
		setFocusPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
		if (type != 3) {
			setText(type == 2 ? "_" : "X");
			setBorderPainted(false);
		}
	}

	public ControlButton(int type, int x, int y, int width, int height, String command) {
		this(type, x, y, width, height);
		setActionCommand(command);
	}

}
