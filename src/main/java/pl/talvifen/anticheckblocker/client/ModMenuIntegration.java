/*
 * Hands Mod Menu a factory that builds a new ConfigScreen; the parent screen it is given goes
 * unused.
 */
package pl.talvifen.anticheckblocker.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen();
    }
}
