/*
 * Stand-in for the third-party vertical flow layout, which no registry serves: components stacked
 * top to bottom, each at its preferred size, left-aligned.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {

  private static final int GAP = 5;

  @Override
  public void addLayoutComponent(String name, Component comp) {
  }

  @Override
  public void removeLayoutComponent(Component comp) {
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int width = 0;
    int height = 0;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension d = c.getPreferredSize();
        width = Math.max(width, d.width);
        height += d.height + GAP;
      }
    }
    return new Dimension(width + in.left + in.right, height + GAP + in.top + in.bottom);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  @Override
  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    int y = in.top + GAP;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension d = c.getPreferredSize();
        c.setBounds(in.left, y, d.width, d.height);
        y += d.height + GAP;
      }
    }
  }
}
