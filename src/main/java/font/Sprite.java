package font;

/**
 * Base for drawable items in a SpriteGroup tree. The bounds position is relative to the parent
 * group. The changed flag marks the sprite for redraw, and absoluteBounds caches the screen-space
 * rectangle until the next invalidation.
 */
public abstract class Sprite {
    protected Rect bounds;
    private Rect savedBounds;
    /* Caches the absolute bounds of the sprite */
    private Rect absoluteBounds;
    private boolean changed, visible;
    private Object data;
    private RectRegion region;
    private SpriteGroup group;
    private int zOrder;
    private boolean scheduledRemove;

    public Sprite(int width, int height, int zOrder) {
        bounds = new Rect(0, 0, width, height);
        this.zOrder = zOrder;

        // The group is still null here, so this only sets changed and clears the cache. A new
        // sprite starts changed and not visible.
        invalidate();
    }

    public Sprite(Rect bounds, int zOrder) {
        this.bounds = new Rect(bounds);
        this.zOrder = zOrder;

        invalidate();
    }

    public final void setPosition(Point p) {
        // Invalidates only on an actual move, so repeated calls with the same point schedule no
        // redraw.
        if (bounds.x != p.x || bounds.y != p.y) {
            bounds.x = p.x;
            bounds.y = p.y;

            invalidate();
        }
    }

    public final void setZOrder(int zOrder) {
        this.zOrder = zOrder;
        
        changed = true;
        // Only reorders within the group. Unlike invalidate, this neither clears the position
        // cache nor calls markUpdatePending.
        if (group != null)
            group.resort(this);
    }

    public final int getZOrder() {
        return zOrder;
    }

    /*
     * Return true if the specified point is inside the sprite.
     */
    public final boolean containsPoint(Point p) {
        return bounds.containsPoint(p);
    }

    public final void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;

            invalidate();
        }
    }

    public final boolean isVisible() {
        return visible;
    }

    /*
     * Marks the sprite as invalid so that it will be redrawn during the next
     * update.
     */
    public void invalidate() {
        changed = true;
        if (group != null)
            group.markUpdatePending();

        // Cleared so the next getAbsoluteBounds call recomputes from the new position and size.
        absoluteBounds = null;
    }

    /**
     * Like invalidate, but never notifies the group.
     */
    void markDirty() {
        changed = true;
        absoluteBounds = null;
    }

    void clearChanged() {
        changed = false;
    }

    public final boolean isChanged() {
        return changed;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final Object getData() {
        return data;
    }

    public final SpriteGroup getGroup() {
        return group;
    }

    final void setGroup(SpriteGroup group) {
        this.group = group;
    }

    /*
     * Paint method-to be overridden by subclasses.
     */
    public abstract void paint(Canvas2 canvas);

    final void saveBounds() {
        savedBounds = new Rect(getAbsoluteBounds());
    }

    public final Rect getBounds() {
        return bounds;
    }

    /*
     * Replaces the bounds of the sprite and invalidates it.
     * 
     * @param bounds must not be null
     */
    protected void setBounds(Rect bounds) {
        // Stores the given object itself, so later edits to it bypass invalidation.
        this.bounds = bounds;
        invalidate();
    }

    /**
     * Returns the cached instance itself, so every caller shares the same object. For example, a
     * sprite at (5,3) in a group at (10,20) directly under the root yields x=15, y=23.
     */
    public final Rect getAbsoluteBounds() {
        if (absoluteBounds == null) {
            Point p = getAbsolutePosition();

            absoluteBounds = new Rect(bounds);
            absoluteBounds.x = p.x;
            absoluteBounds.y = p.y;
        }

        return absoluteBounds;
    }

    /*
     * Returns the bounds saved at the last paint, or the current absolute
     * bounds if none were saved.
     */
    final Rect getPaintBounds() {
        if (savedBounds == null) {
            return getAbsoluteBounds();
        }
        return savedBounds;
    }

    final void setRegion(RectRegion region) {
        this.region = region;
    }

    final RectRegion getRegion() {
        return region;
    }

    final void setScheduledRemove(boolean scheduledRemove) {
        this.scheduledRemove = scheduledRemove;
    }

    final boolean isScheduledRemove() {
        return scheduledRemove;
    }

    /*
     * Returns true if the sprite or any of its ancestors are scheduled for
     * removal.
     */
    public final boolean hasScheduledRemoveInAncestry() {
        if (scheduledRemove) return true;

        SpriteGroup ancestor = group;
        // The walk stops at RootGroup, so the root's own flag is never consulted.
        while (ancestor != null && !(ancestor instanceof RootGroup)) {
            if (ancestor.isScheduledRemove()) {
                return true;
            } else {
                ancestor = ancestor.getGroup();
            }
        }
        return false;
    }

    /*
     * Returns the absolute position of the sprite.
     */
    final Point getAbsolutePosition() {
        int x = bounds.x;
        int y = bounds.y;

        SpriteGroup ancestor = group;
        // The root's offset is excluded, so positions are relative to the root.
        while (ancestor != null && !(ancestor instanceof RootGroup)) {
            x += ancestor.bounds.x;
            y += ancestor.bounds.y;
            ancestor = ancestor.getGroup();
        }
        return new Point(x, y);
    }

    public final String toString() {
        return "scheduledRemove=" + scheduledRemove + " changed=" + changed;
    }
}
