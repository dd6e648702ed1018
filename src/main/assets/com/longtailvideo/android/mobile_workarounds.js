// Placeholder for the web player's mobile_workarounds.js, which is not rebuilt here.
