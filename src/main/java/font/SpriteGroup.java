package font;

import java.util.Vector;

public class SpriteGroup extends Sprite {
    private Vector sprites;
    private boolean updatePending;

    /*
     * A sprite group may consist of several sprites.
     */
    public SpriteGroup(int zOrder) {
        super(0, 0, zOrder);

        sprites = new Vector();
    }

    /*
     * Creates a new sprite group at the specified position
     */
    public SpriteGroup(int x, int y, int zOrder) {
        super(new Rect(x, y, 0, 0), zOrder);

        sprites = new Vector();
    }

    /*
     * When a group is invalidated, the sprites it contains are marked dirty.
     */
    public final void invalidate() {
        super.invalidate();

        markDirty();
    }

    public final boolean isUpdatePending() {
        return updatePending;
    }

    /*
     * Marks the group for an update which will cause the sprites in the group to
     * be updated and drawn.
     */
    public final void markUpdatePending() {
        updatePending = true;
        if (getGroup() != null)
            getGroup().markUpdatePending();
    }

    final void clearChanged() {
        super.clearChanged();

        updatePending = false;

        /* Also clear the changed flag for all the sprites in this group. */
        for (int i = 0; i < sprites.size(); i++) {
            ((Sprite) sprites.elementAt(i)).clearChanged();
        }
    }

    /*
     * Mark all sprites in the group as dirty.
     */
    final void markDirty() {
        if (sprites != null && !(this instanceof RootGroup)) {
            for (int i = 0; i < sprites.size(); i++) {
                ((Sprite) sprites.elementAt(i)).markDirty();
            }
        }
    }

    /*
     * Adds a new sprite to the group.
     */
    public final void add(Sprite sprite) {
        if (sprite.isScheduledRemove() && sprite.getGroup() == this) {
            sprite.setScheduledRemove(false);
            return;
        }

        if (sprite.getGroup() != null) {
            throw new IllegalArgumentException(
                    "Sprite may not be added to multiple groups");
        }
        sprite.setGroup(this);

        insertSorted(sprite);
    }

    private void insertSorted(Sprite sprite) {
        for (int i = 0; i < sprites.size(); i++) {
            Sprite s = (Sprite) sprites.elementAt(i);

            if (sprite.getZOrder() < s.getZOrder()) {
                sprites.insertElementAt(sprite, i);
                return;
            }
        }

        sprites.addElement(sprite);
    }

    /*
     * Removes a sprite from the group.
     */
    public final void remove(Sprite sprite) {
        if (sprite.getGroup() == this) {
            sprite.setScheduledRemove(true);
            markUpdatePending();
        }
    }

    /*
     * Schedules all the elements of the group to be removed.
     */
    public final void removeAll() {
        for (int i = 0; i < sprites.size(); i++) {
            remove((Sprite) sprites.elementAt(i));
        }
    }

    final void removeScheduled() {
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Sprite sprite = (Sprite) sprites.elementAt(i);

            if (sprite.isScheduledRemove()) {
                sprites.removeElementAt(i);
                sprite.setScheduledRemove(false);
                sprite.setGroup((SpriteGroup) null);
            }

            if (sprite instanceof SpriteGroup) {
                ((SpriteGroup) sprite).removeScheduled();
            }
        }
    }

    /*
     * Should be used when a child sprite changed in zOrder to resort the
     * sprites in the group.
     */
    final void resort(Sprite sprite) {
        sprites.removeElement(sprite);
        insertSorted(sprite);
    }

    public final Vector getSprites() {
        return sprites;
    }

    /*
     * Empty paint method since group is only a container and nothing is drawn
     * directly.
     */
    public final void paint(Canvas2 c) {
    }
}
