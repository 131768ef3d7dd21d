// Stand-in for Minecraft's player on the server; the client's player is the same object here.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.main.Main;

public class class_3222 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    public float yaw;
    public float pitch;

    public class_3222(class_3218 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.id();
        method_5814(0.5, 64, 0.5);
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /**
     * Ops always get level 4 here; Minecraft uses each op entry's own level.
     */
    public boolean method_5687(int level) {
        return (method_5682().ops.contains(profile) ? 4 : 0) >= level;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.field_7545);
    }

    public class_1799 method_6079() {
        return inventory.field_7544.get(0);
    }

    public double method_23320() {
        return method_23318() + 1.62;
    }

    // Yaw 0 looks towards +z, and a positive pitch looks down.
    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * The overlay flag is ignored here.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        Main.OUT.println("[chat] " + message.getString());
    }

    /**
     * Drops sit at the feet with no motion here; Minecraft throws them from near eye height.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = class_1299.ITEM.create(method_37908());
        item.stack = stack;
        item.method_5814(method_23317(), method_23318(), method_23321());
        method_37908().method_8649(item);
        return item;
    }
}
