// Stand-in for a UI helper library's group box: a Panel drawn as a frame titled around its children.
package datarep.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class GroupBoxPanel extends Panel{

	private String title;

	public GroupBoxPanel(String title, LayoutManager layout){
		super(layout);
		this.title = title;
	}

	// Room for the title above the children and for the frame on the other sides.
	public Insets getInsets(){
		return new Insets(20, 10, 10, 10);
	}

	// Wide enough for the title too.
	public Dimension getPreferredSize(){
		Dimension size = super.getPreferredSize();
		Font font = getFont();
		if(font != null)
			size.width = Math.max(size.width, 24 + getFontMetrics(font).stringWidth(title));
		return size;
	}

	public void paint(Graphics g){
		int titleEnd = 14 + g.getFontMetrics().stringWidth(title);
		int right = getWidth() - 5, bottom = getHeight() - 5;
		g.drawLine(5, 8, 8, 8);
		g.drawLine(titleEnd, 8, right, 8);
		g.drawLine(5, 8, 5, bottom);
		g.drawLine(right, 8, right, bottom);
		g.drawLine(5, bottom, right, bottom);
		g.drawString(title, 11, 13);
		super.paint(g);
	}
}
