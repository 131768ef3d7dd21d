// Stand-in for Minecraft's world: its entities, its time, sounds and explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.main.Main;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    private final boolean isClient;
    private long time;

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() {
        return isClient;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /**
     * Entities match by their position inside the box here, whereas Minecraft tests whether their
     * boxes intersect it.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && box.contains(e.method_19538()) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /**
     * Sounds are only printed here; Minecraft's world also plays them to nearby players.
     */
    public void method_43128(class_3222 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        Main.OUT.println("[sound] " + sound.id());
    }

    // Pushes every entity within 2 x power blocks away from the centre; it breaks no blocks here.
    public void method_55117(class_1297 source, Object damageSource, Object behavior, double x, double y, double z,
                             float power, boolean createFire, class_7867 sourceType) {
        Main.OUT.printf("[explosion] %.2f %.2f %.2f power %s%n", x, y, z, power);
        class_243 centre = new class_243(x, y, z);
        for (class_1297 e : entities) {
            class_243 away = centre.method_1021(-1).method_1019(e.method_19538());
            double distance = Math.sqrt(away.method_1027());
            if (e.method_31481() || distance == 0 || distance > 2 * power) continue;
            double push = 1 - distance / (2 * power);
            if (e instanceof class_1309 living) {
                push *= 1 - living.method_5996(class_5134.field_51580).method_6194();
            }
            e.method_18799(e.method_18798().method_1019(away.method_1021(push / distance)));
        }
    }

    public void tick() {
        time++;
        for (class_1297 e : List.copyOf(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    public enum class_7867 {
        field_40891
    }
}
