// Placeholder for the web player's html5_provider_mobile.js, which is not rebuilt here.
