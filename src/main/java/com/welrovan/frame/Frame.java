/*
 * A single undecorated 500x300 window, created on first get, holding close, minimize, play and
 * delete-cache buttons over a progress bar that the download loop updates. Every button sends its
 * action command to a new ButtonListener. The window is shown and hidden by its callers.
 */
package com.welrovan.frame;

import com.welrovan.frame.elements.ControlButton;
import com.welrovan.frame.listeners.ButtonListener;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.border.LineBorder;

public class Frame extends JFrame {

	private static final long serialVersionUID = 1L;

	private static Frame frame;

	private ControlButton launch;
	private JProgressBar progress;

	public static Frame get() {
		if (frame == null)
			frame = new Frame();
		return frame;
	}

	public ControlButton getLaunch() {
		return launch;
	}

	private Frame() {
		setUndecorated(true);
		// Null layout, as in PopupFrame: each child is placed by bounds in this 500x300 window.
		setPreferredSize(new Dimension(500, 300));
		setLayout(null);
		setResizable(false);

		getContentPane().setBackground(new Color(30, 30, 30));
		getRootPane().setBorder(new LineBorder(new Color(0, 0, 0), 1));

		// 465 plus the width of 35 reaches 500, the window's right edge.
		addButton(new ControlButton(1, 465, 0, 35, 25, "close"));
		addButton(new ControlButton(2, 430, 0, 35, 25, "minimize"));

		// Kept in a field so getLaunch can return the play button.
		launch = addButton(new ControlButton(3, 370, 255, 110, 30, "play"));
		launch.setText("Play");
		addButton(new ControlButton(3, 20, 255, 110, 30, "delete cache")).setText("Delete cache");

		progress = new JProgressBar();
		progress.setStringPainted(true);
		progress.setString("");
		// Spans x 20 to 480, the same 20-pixel margins as the bottom buttons; play ends at 370 +
		// 110 = 480.
		progress.setBounds(20, 215, 460, 25);
		add(progress);

		// With no layout manager, pack takes the preferred 500x300; centring comes after it so
		// that the final size is used.
		pack();
		setLocationRelativeTo(null);
	}

	private ControlButton addButton(ControlButton button) {
		button.addActionListener(new ButtonListener());
		add(button);
		return button;
	}

	public void setProgress(int percent, String text) {
		// The value is meant to be a percentage, matching the bar's default range of 0 to 100.
		progress.setValue(percent);
		progress.setString(text);
	}

}
