// Stand-in for a UI helper library's spacer: an empty component of a fixed preferred size.
package datarep.common;

import java.awt.Component;
import java.awt.Dimension;

public class Spacer extends Component{

	private Dimension size;

	public Spacer(int w, int h){
		size = new Dimension(w, h);
	}

	public Dimension getPreferredSize(){
		return new Dimension(size);
	}
}
