// Stand-in for the host program's plug-in page, which can't be had here: only the members that
// Nvccf4 and the example host call.
package norman.nplg;

import java.awt.LayoutManager;
import java.awt.Panel;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class NPage extends Panel{

	public NPage(LayoutManager layout){
		super(layout);
	}

	public abstract void reset(int missingBlocks);

	public abstract void openFile(File file, InputStream fis);

	public abstract boolean getModified();

	public abstract void saveFile(File file, OutputStream fos);
}
