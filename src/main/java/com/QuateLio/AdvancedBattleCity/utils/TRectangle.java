/*
 * An axis-aligned float rectangle with its corner at X,Y, tested against another either for plain
 * overlap or for overlap that excludes full containment. Edges that only touch never overlap,
 * since the comparisons use >= and <=.
 */
package com.QuateLio.AdvancedBattleCity.utils;

public class TRectangle {
    public float X, Y, Width, Height;

    public TRectangle(float x, float y, float w, float h)
    {
        this.X = x;
        this.Y = y;
        this.Width = w;
        this.Height = h;
    }

    public boolean checkOverlap(TRectangle with)
    {
        if (this.X >= with.X + with.Width || this.X + this.Width <= with.X)
            return false;
        if (this.Y >= with.Y + with.Height || this.Y + this.Height <= with.Y)
            return false;
        return true;
    }

    // True when the rectangles overlap but neither lies fully inside the other
    public boolean checkIntersect(TRectangle with)
    {
        boolean b1 = false, b2 = false, b3 = false, b4 = false;
        if (this.X >= with.X + with.Width || this.X + this.Width <= with.X)
            b1 = false;
        else
            b1 = true;
        if (this.Y >= with.Y + with.Height || this.Y + this.Height <= with.Y)
            b2 = false;
        else
            b2 = true;

        // b3 means this lies inside with, b4 means with lies inside this; identical rectangles set
        // both and so do not intersect.
        if (this.X >= with.X && this.X + this.Width <= with.X + with.Width &&
                this.Y >= with.Y && this.Y + this.Height <= with.Y + with.Height)
            b3 = true;

        if (with.X >= this.X && with.X + with.Width <= this.X + this.Width &&
                with.Y >= this.Y && with.Y + with.Height <= this.Y + this.Height)
            b4 = true;

        // Example: 0,0,10,10 against 5,5,10,10 gives true; against 2,2,3,3 b4 holds, giving false.
        return b1 && b2 && !b3 && !b4;
    }

    public void println() {
        System.out.println(X + "-" + Y + "-" + Width + "-" + Height);
    }
}
