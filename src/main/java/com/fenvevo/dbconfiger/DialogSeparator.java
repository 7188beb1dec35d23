/*
 * Draws a titled horizontal separator. paint fills the background, then draws a grey line across
 * the middle with a white line one pixel below it. It then clears a band behind the label text and
 * draws the text at offset. The sizing methods pin the label to one size: either the size given or
 * the parent's width by 20 pixels.
 */
package com.fenvevo.dbconfiger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class DialogSeparator extends JLabel {

    private int offset = 15;

    public DialogSeparator() {
    }

    public DialogSeparator(String title) {
        super(title);
    }

    private Dimension preferredSize = null;

    public DialogSeparator(String title, int pixels, Dimension preferredSize) {
        super(title);
        // Text starts 5 pixels after the cleared band: pixels 10 puts the band at x=10 and the text
        // at x=15.
        offset = pixels + 5;
       this.preferredSize =  preferredSize;
    }

    public Dimension getPreferredSize() {
        if(preferredSize!=null){ return this.preferredSize;}
        // Without a given size, the label must already have a parent, since the width comes from
        // it.
        return new Dimension(this.getParent().getWidth(), 20);
    }

    public Dimension getMinimumSize() {
        // Minimum and maximum equal the preferred size, so layouts neither stretch nor shrink the
        // separator.
        return this.getPreferredSize();
    }

    public Dimension getMaximumSize() {
        return this.getPreferredSize();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void paint(Graphics g) {
        //绘制背景
        g.setColor(this.getBackground());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        Dimension size = this.getSize();

        //绘制横线
        int y = (size.height - 3) / 2;
        // For a height of 20, y is (20 - 3) / 2 = 8, so the grey line is on row 8 and the white
        // line on row 9.
        g.setColor(Color.GRAY);
        g.drawLine(0, y, (size.width - 1), y);
        y++;
        g.setColor(Color.WHITE);
        g.drawLine(0, y, (size.width - 1), y);

        //绘制文字
        String s = getText();
        if (s == null || s.length() == 0) {
            return;
        }
        g.setFont(this.getFont());
        FontMetrics fm = g.getFontMetrics();
        // The baseline sits halfway between the height and the ascent: height 20 with ascent 12
        // gives a baseline at 16.
        int fontHeight = (size.height + fm.getAscent()) / 2;
        int fontWidth = fm.stringWidth(s);
        //设置文字背景填充矩形
        g.setColor(this.getBackground());
        // Clears the line behind the text, 5 pixels on either side, so the text stays readable.
        g.fillRect(offset - 5, 0 , fontWidth + 10, size.height);
        g.setColor(getForeground());
        g.drawString(s, offset, fontHeight); //开始绘制文字
    }
}
