/*
 * Obtains an EzpService by passing its interface class to the client returned from
 * ApiClientFactory.create().
 */
package fr.fensavo.etudeseco.inject.module;

import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.data.remote.api.EzpService;

public class ServiceModule {

    static EzpService provideService(){
        return ApiClientFactory.create().create(EzpService.class);
    }
}
