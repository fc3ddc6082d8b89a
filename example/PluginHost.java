// Example host: does the part of the host program, which can't be had here, that the plug-in needs.
// Start after the build: java -cp target/classes PluginHost FILE
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import norman.nplg.NPage;
import norman.nplg.NPlugin;

public class PluginHost{

	public static void main(String[] args){
		// The only argument is the settings file that every page opens and saves back to.
		File file = new File(args[0]);
		NPlugin plugin = new Nvccf4();
		// Line breaks are replaced so the name fits on one line as window title and in the console
		// line.
		String name = plugin.getName().replace('\n', ' ');
		Frame frame = new Frame(name);
		// Set before any page is created, so the pages can reach the host window.
		plugin.myHost = frame;
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(PluginHost.class.getResource(plugin.getIconFile())));
		System.out.println(name + ": type " + plugin.getPluginType() + ", load order " + plugin.getLoadOrder()
				+ ", " + plugin.getNumberOfPages() + " pages");

		CardLayout cards = new CardLayout();
		Panel pagePanel = new Panel(cards);
		Choice choice = new Choice();
		NPage[] pages = new NPage[plugin.getNumberOfPages()];
		// Each page is added to the card panel and to the choice under its own name, which links
		// the two.
		for(int i = 0; i < pages.length; i++){
			pages[i] = plugin.createPage(i);
			pages[i].openFile(file, null);
			pagePanel.add(pages[i], pages[i].getName());
			choice.add(pages[i].getName());
		}
		// The selected item is a card name, so showing it switches the visible page.
		choice.addItemListener(e -> cards.show(pagePanel, choice.getSelectedItem()));

		Button save = new Button("Save");
		// Only pages that report changes are written, each back to the same file.
		save.addActionListener(e -> {
			for(NPage page : pages)
				if(page.getModified())
					page.saveFile(file, null);
		});

		frame.add(choice, BorderLayout.NORTH);
		frame.add(pagePanel, BorderLayout.CENTER);
		frame.add(save, BorderLayout.SOUTH);
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				// The frame does not close by itself; closing the window ends the program here.
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
