// Stand-in for Minecraft's arrow: flies as vanilla's, hits living entities and the ground, and is picked up there.
package net.minecraft;

public abstract class class_1665 extends class_1297 {
    private class_1297 owner;
    private boolean inGround;
    public class_1666 field_7572 = class_1666.field_7592;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        method_7432(owner);
        if (owner instanceof class_3222) field_7572 = class_1666.field_7593;
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    @Override
    public void method_5773() {
        if (inGround) {
            for (class_1297 e : method_37908().entities) {
                if (e instanceof class_3222 player && !e.method_31481() && !method_31481() && touches(player)) pickUp(player);
            }
            return;
        }
        class_243 from = method_19538();
        class_243 velocity = method_18798();
        class_243 to = from.method_1019(velocity);
        // The nearest of the ground (everything below y = 64) and a living entity's box, other than the owner's.
        double ground = to.field_1351 >= 64 ? 2 : Math.max(0, (from.field_1351 - 64) / (from.field_1351 - to.field_1351));
        double nearest = ground;
        for (class_1297 e : method_37908().entities) {
            double t = e instanceof class_1309 && e != owner && !e.method_31481() ? e.method_5829().raycast(from, to) : -1;
            if (t >= 0 && t < nearest) nearest = t;
        }
        class_243 at = from.method_1019(velocity.method_1021(nearest));
        if (nearest < ground) {
            method_7454(new class_3966(at));
        } else if (ground <= 1) {
            method_24920(new class_3965(at));
        } else {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            method_18799(new class_243(velocity.field_1352 * 0.99, velocity.field_1351 * 0.99 - 0.05, velocity.field_1350 * 0.99));
        }
    }

    protected void method_7454(class_3966 hit) {
        method_31472();
    }

    protected void method_24920(class_3965 hit) {
        inGround = true;
        method_18799(class_243.field_1353);
    }

    // A player picks up what lies within a block of its box sideways and half a block up or down.
    private boolean touches(class_3222 player) {
        class_238 b = player.method_5829();
        return new class_238(b.minX() - 1, b.minY() - 0.5, b.minZ() - 1, b.maxX() + 1, b.maxY() + 0.5, b.maxZ() + 1)
                .contains(method_19538());
    }

    // An allowed arrow goes into the inventory when it fits; a creative-only one just vanishes for a creative player.
    private void pickUp(class_3222 player) {
        boolean taken = field_7572 == class_1666.field_7593
                ? player.method_31548().method_7394(new class_1799(class_1802.field_8107))
                : field_7572 == class_1666.field_7594 && player.method_31549().field_7477;
        if (taken) method_31472();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10556("inGround", inGround);
        nbt.put("pickup", field_7572);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        inGround = nbt.method_10577("inGround");
        field_7572 = (class_1666) nbt.getOrDefault("pickup", class_1666.field_7592);
    }

    public enum class_1666 {
        field_7592, field_7593, field_7594
    }
}
