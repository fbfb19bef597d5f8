/*
 * Holds one pointer's state within a single input event as an immutable value, with equality,
 * hashing and a text form that cover all eleven fields. Several long fields are compared and
 * printed through helper calls rather than as plain numbers, while uptime is compared as a raw
 * long.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerEventData {
   public final long id;
   public final long uptime;
   public final long positionOnScreen;
   public final long position;
   public final boolean down;
   public final float pressure;
   public final int type;
   public final boolean activeHover;
   /**
    * Compared with the list's own equals, so the order and value of each entry count. The list is
    * stored as passed, not copied.
    */
   public final ArrayList historical;
   public final long scrollDelta;
   public final long originalEventPosition;

   public PointerEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, long originalEventPosition) {
      this.id = id;
      this.uptime = uptime;
      this.positionOnScreen = positionOnScreen;
      this.position = position;
      this.down = down;
      this.pressure = pressure;
      this.type = type;
      this.activeHover = activeHover;
      this.historical = historical;
      this.scrollDelta = scrollDelta;
      this.originalEventPosition = originalEventPosition;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PointerEventData)) {
         return false;
      } else if (!ze0.l(this.id, ((PointerEventData)other).id)) {
         return false;
      } else if (this.uptime != ((PointerEventData)other).uptime) {
         return false;
      } else if (!kk0.b(this.positionOnScreen, ((PointerEventData)other).positionOnScreen)) {
         return false;
      } else if (!kk0.b(this.position, ((PointerEventData)other).position)) {
         return false;
      } else if (this.down != ((PointerEventData)other).down) {
         return false;
      } else if (Float.compare(this.pressure, ((PointerEventData)other).pressure) != 0) {
         return false;
      } else if (this.type != ((PointerEventData)other).type) {
         return false;
      } else if (this.activeHover != ((PointerEventData)other).activeHover) {
         return false;
      } else if (!this.historical.equals(((PointerEventData)other).historical)) {
         return false;
      } else if (!kk0.b(this.scrollDelta, ((PointerEventData)other).scrollDelta)) {
         return false;
      } else {
         return kk0.b(this.originalEventPosition, ((PointerEventData)other).originalEventPosition);
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31, starting from id's hash times
      // 31. The hash covers the same fields that equals compares, so equal objects hash alike.
      int result = HashingKt.combineBoolean(HashingKt.combineLong(HashingKt.combineLong(HashingKt.combineLong(Long.hashCode(this.id) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down);
      result = HashingKt.combineFloat(this.pressure, result, 31);
      result = HashingKt.combineBoolean(HashingKt.combineInt(this.type, result, 31), 31, this.activeHover);
      result = HashingKt.combineLong((this.historical.hashCode() + result) * 31, 31, this.scrollDelta);
      // The last field's hash is added without a further multiply by 31.
      return Long.hashCode(this.originalEventPosition) + result;
   }

   @Override
   public String toString() {
      // Prints every field in declaration order. The id, the packed positions, the scroll delta
      // and the type go through helper formatters, while uptime, down, pressure, activeHover and
      // historical print as they are.
      return "PointerInputEventData(id="
         + ze0.F(this.id)
         + ", uptime="
         + this.uptime
         + ", positionOnScreen="
         + kk0.g(this.positionOnScreen)
         + ", position="
         + kk0.g(this.position)
         + ", down="
         + this.down
         + ", pressure="
         + this.pressure
         + ", type="
         + ds0.a(this.type)
         + ", activeHover="
         + this.activeHover
         + ", historical="
         + this.historical
         + ", scrollDelta="
         + kk0.g(this.scrollDelta)
         + ", originalEventPosition="
         + kk0.g(this.originalEventPosition)
         + ')';
   }
}
