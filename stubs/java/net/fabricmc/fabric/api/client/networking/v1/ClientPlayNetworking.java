// Stand-in for Fabric API's client networking: a payload goes through its codec to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    public static boolean canSend(class_8710.class_9154<?> id) {
        return class_310.method_1551().field_1724 != null && ServerPlayNetworking.RECEIVERS.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_8710.class_9154<?> id = payload.method_56479();
        class_9139<class_2540, class_8710> codec = (class_9139<class_2540, class_8710>) PayloadTypeRegistry.playC2S().codecs.get(id);
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        ((ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.RECEIVERS.get(id))
                .receive(codec.decode(buf), new ServerPlayNetworking.Context(class_310.method_1551().field_1724));
    }
}
