// Stand-in for the game client, which is not rebuilt here: server.sh builds it into client.jar,
// which the launcher downloads and starts. It only opens a window saying what it is.
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Client {

	public static void main(String[] args) {
		JFrame frame = new JFrame("Game client");
		frame.add(new JLabel("Stand-in game client", SwingConstants.CENTER));
		frame.setSize(300, 120);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
