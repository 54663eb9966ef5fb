/*
 * A single reusable undecorated window is relabeled by each showPopup call and then shown centered
 * over the main Frame. The option type decides which buttons are visible and which action commands
 * they carry, and ButtonListener acts on those commands when a button is clicked. The window can
 * be dragged by pressing in its top strip.
 */
package com.welrovan.frame.popup;

import com.welrovan.frame.Frame;
import com.welrovan.frame.elements.ControlButton;
import com.welrovan.frame.listeners.ButtonListener;
import com.welrovan.utils.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class PopupFrame extends JFrame  {

	private static final long serialVersionUID = 8654472888657426168L;

	private String title;
	private Point initialClick;
	private JLabel titleLabel;
	private JLabel msg;
	private JLabel msg2;
	private ControlButton yes;
	private ControlButton no;
	private ControlButton ok;

	public ControlButton getYes() {
		return yes;
	}

	public ControlButton getNo() {
		return no;
	}

	public ControlButton getOk() {
		return ok;
	}

	/**
	 * These option types choose between a single Ok button (OK) and a Yes/No pair (YES_NO).
	 */
	public static final int OK = 0, YES_NO = 1;
	
	public PopupFrame() {
		build();
	}

	/**
	 * This one-line form clears msg2, so no second line from an earlier popup stays on screen.
	 */
	public void showPopup(String title, String message, int options, String... cmds) {
		msg.setText(message);
		msg2.setText("");
		titleLabel.setText(title);
		setOptions(options, cmds);
		showFrame();
	}

	public void showPopup(String title, String message, String message2, int options, String... cmds) {
		msg.setText(message);
		msg2.setText(message2);
		titleLabel.setText(title);
		setOptions(options, cmds);
		showFrame();
	}

	/**
	 * OK reads its command from cmds[0], and YES_NO reads the Yes command from cmds[0] and the No
	 * command from cmds[1]. Arrays longer than the type uses are rejected with
	 * IllegalArgumentException, and any other option value leaves the buttons as they were.
	 */
	private void setOptions(int optionType, String... cmds) {
		if (optionType == OK) {
			if (cmds == null || cmds.length > 1)
				throw new IllegalArgumentException();
			yes.setVisible(false);
			no.setVisible(false);
			ok.setVisible(true);
			ok.setActionCommand(cmds[0]);
		} else if (optionType == YES_NO) {
			if (cmds == null || cmds.length > 2)
				throw new IllegalArgumentException();
			yes.setVisible(true);
			yes.setActionCommand(cmds[0]);
			no.setVisible(true);
			no.setActionCommand(cmds[1]);
			ok.setVisible(false);
		} 

	}

	/**
	 * With a null layout, every component is placed by setBounds inside the fixed 300x130 window.
	 */
	private void build() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setUndecorated(true);
		setPreferredSize(new Dimension(300, 130));
		setLayout(null);
		setResizable(false);
		
		getContentPane().setBackground(new Color(30, 30, 30));
		getRootPane().setBorder(new LineBorder(new Color(0, 0, 0), 1));

		titleLabel = new JLabel(title);
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setBounds(0, 0, 300, 25);
		titleLabel.setFont(Utils.getFont("OpenSans-Light.ttf", Font.PLAIN, 12f));
		add(titleLabel);

		msg = new JLabel("");
		msg.setForeground(Color.WHITE);
		msg.setHorizontalAlignment(SwingConstants.CENTER);
		msg.setBounds(0, 45, 300, 25);
		msg.setFont(Utils.getFont("OpenSans-Light.ttf", Font.PLAIN, 12f));
		add(msg);

		msg2 = new JLabel("");
		msg2.setForeground(Color.WHITE);
		msg2.setHorizontalAlignment(SwingConstants.CENTER);
		msg2.setBounds(0, 70, 300, 25);
		msg2.setFont(Utils.getFont("OpenSans-Light.ttf", Font.PLAIN, 12f));
		add(msg2);

		// This top-right button, at x=249 with width 75, always sends "hide_popup" whatever option
		// type is in use.
		ControlButton close = new ControlButton(4, 249, 0, 75, 25, "hide_popup");
		close.setFocusable(false);
		close.setForeground(Color.WHITE);
		close.addActionListener(new ButtonListener());
		add(close);

		this.yes = new ControlButton(3, 70, 100, 75, 25);
		yes.setText("Yes");
		yes.setBorder(new LineBorder(new Color(0, 0, 0), 1));
		yes.setFocusable(false);
		yes.setForeground(Color.WHITE);
		yes.addActionListener(new ButtonListener());
		add(yes);

		this.no = new ControlButton(3, 150, 100, 75, 25);
		no.setText("No");
		no.setBorder(new LineBorder(new Color(0, 0, 0), 1));
		no.setFocusable(false);
		no.setForeground(Color.WHITE);
		no.addActionListener(new ButtonListener());
		// No starts with "hide_popup", and setOptions replaces it on each YES_NO call.
		no.setActionCommand("hide_popup");
		add(no);

		this.ok = new ControlButton(3, 110, 100, 75, 25);
		ok.setText("Ok");
		ok.setBorder(new LineBorder(new Color(0, 0, 0), 1));
		ok.setFocusable(false);
		ok.setForeground(Color.WHITE);
		// Ok has two listeners: one hides this window directly, and a ButtonListener acts on the
		// command set by setOptions.
		ok.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				PopupFrame.this.setVisible(false);
			}
			
		});
		ok.addActionListener(new ButtonListener());
		add(ok);

		addMouseListener();
		// pack sizes the window to its preferred 300x130.
		pack();
	}

	/**
	 * Shows the frame
	 */
	public void showFrame() {
		setVisible(true);
		// The window is centered on the main Frame after it becomes visible.
		setLocationRelativeTo(Frame.get());
	}

	private void addMouseListener() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The press point is stored in window coordinates and is the reference point for
				// later drags.
				initialClick = e.getPoint();
				getComponentAt(initialClick);
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				int initialX = initialClick.x;
				int initialY = initialClick.y;
				// Dragging only moves the window when the press landed within the top 30 pixels.
				if (initialX >= 0 && initialX <= getWidth() && initialY >= 0 && initialY <= 30) {
					int thisX = getLocation().x;
					int thisY = getLocation().y;
					// thisX cancels out, so xMoved equals e.getX() - initialClick.x. For example,
					// a press at x=100 dragged to x=110 moves the window 10 pixels right.
					int xMoved = (thisX + e.getX()) - (thisX + initialClick.x);
					int yMoved = (thisY + e.getY()) - (thisY + initialClick.y);
					int newX = thisX + xMoved;
					int newY = thisY + yMoved;
					setLocation(newX, newY);
				}

			}
		});
	}
}
