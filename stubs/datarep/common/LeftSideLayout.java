// Stand-in for a UI helper library's layout: the children one under another at the left side, hgap
// in from the left and vgap apart, each at its preferred height; with fill each spans the width.
package datarep.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class LeftSideLayout implements LayoutManager{

	private int hgap, vgap;

	private boolean fill;

	public LeftSideLayout(int hgap, int vgap, boolean fill){
		this.hgap = hgap;
		this.vgap = vgap;
		this.fill = fill;
	}

	public void addLayoutComponent(String name, Component comp){
	}

	public void removeLayoutComponent(Component comp){
	}

	public Dimension preferredLayoutSize(Container parent){
		Insets in = parent.getInsets();
		Component[] children = parent.getComponents();
		int width = 0, height = children.length == 0 ? 0 : -vgap;
		for(Component c : children){
			Dimension d = c.getPreferredSize();
			width = Math.max(width, d.width);
			height += d.height + vgap;
		}
		return new Dimension(in.left + hgap + width + in.right, in.top + height + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent){
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent){
		Insets in = parent.getInsets();
		int x = in.left + hgap, y = in.top;
		for(Component c : parent.getComponents()){
			Dimension d = c.getPreferredSize();
			c.setBounds(x, y, fill ? parent.getWidth() - x - in.right : d.width, d.height);
			y += d.height + vgap;
		}
	}
}
