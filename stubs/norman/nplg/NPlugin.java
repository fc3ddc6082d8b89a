// Stand-in for the host program's plug-in base class, which can't be had here: only the members that
// Nvccf4 and the example host call.
package norman.nplg;

import java.awt.Frame;

public abstract class NPlugin{

	/** The host's window; the host sets it. */
	public Frame myHost;

	private String name, iconFile;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setIconFile(String iconFile){
		this.iconFile = iconFile;
	}

	public String getIconFile(){
		return iconFile;
	}

	public abstract NPage createPage(int pageNum);

	public abstract int getPluginType();

	public abstract int getLoadOrder();

	public abstract int getNumberOfPages();
}
