package net.zalvodor.randombowmod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zalvodor.randombowmod.ZalvodorSettings;

/**
 * The client-side container for the Arsenal's current settings. One instance
 * (static, in {@link ZalvodorRandomBowModClient}) is edited by the GUI, read by the
 * firing input handler and sent to the server by the settings sync.
 */
@Environment(EnvType.CLIENT)
public class ArsenalClientState {

    public final ZalvodorSettings settings = new ZalvodorSettings();
}
