/*
 * Holds a flat set of public int slots alongside a fixed array of twelve IndexedTableAction
 * objects, each built with a reference back to this table and an integer index. The actions are
 * created by a field initializer, so each one receives the table before any code outside the class
 * can write a slot, while every slot still holds its default 0.
 */
package unnamed;

public final class ActionTable {
    /**
     * Plain mutable ints that start at 0 and carry no bounds checks; any code holding the table
     * may read or write them directly.
     */
    public int slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10, slot11, slot12,
            slot13, slot14, slot15, slot16, slot17, slot18, slot19, slot20, slot21, slot22, slot23, slot24,
            slot25, slot26, slot27, slot28, slot29, slot30, slot31, slot32, slot33, slot34, slot35, slot36,
            slot37, slot38, slot39, slot40, slot41, slot42, slot43, slot44, slot45, slot46, slot47, slot48,
            slot49, slot50, slot51, slot52, slot53, slot54, slot55, slot56, slot57, slot58, slot59, slot60,
            slot61, slot62, slot63, slot64, slot65, slot66, slot67, slot68, slot69, slot70, slot71, slot72,
            slot73, slot74, slot75, slot76, slot77, slot78, slot79, slot80, slot81, slot82, slot83, slot84,
            slot85, slot86, slot87, slot88, slot89, slot90, slot91, slot92, slot93, slot94, slot95, slot96,
            slot97, slot98, slot99, slot100, slot101, slot102, slot103, slot104, slot105, slot106, slot107,
            slot108, slot109, slot110, slot111, slot112, slot113, slot114, slot115, slot116, slot117, slot118,
            slot119, slot120, slot121, slot122, slot123, slot124, slot125, slot126, slot127, slot128, slot129,
            slot130, slot131, slot132, slot133, slot134, slot135, slot136, slot137, slot138, slot139, slot140,
            slot141, slot142, slot143, slot144, slot145, slot146, slot147, slot148, slot149, slot150, slot151,
            slot152, slot153, slot154, slot155, slot156, slot157, slot158, slot159, slot160, slot161, slot162,
            slot163, slot164, slot165, slot166, slot167, slot168, slot169, slot170, slot171, slot172, slot173,
            slot174, slot175, slot176, slot177, slot178, slot179, slot180, slot181, slot182, slot183, slot184,
            slot185, slot186, slot187, slot188;

    /**
     * Array position and index differ: positions 0 to 9 hold indices 0 and 3 to 11, and positions
     * 10 and 11 hold indices 1 and 2, so look up an action by position only with this order in
     * mind.
     */
    public final TableAction[] actions = new TableAction[]{new IndexedTableAction(this, 0), new IndexedTableAction(this, 3), new IndexedTableAction(this, 4), new IndexedTableAction(this, 5), new IndexedTableAction(this, 6),
            new IndexedTableAction(this, 7), new IndexedTableAction(this, 8), new IndexedTableAction(this, 9), new IndexedTableAction(this, 10), new IndexedTableAction(this, 11),
            new IndexedTableAction(this, 1), new IndexedTableAction(this,2)};
}
