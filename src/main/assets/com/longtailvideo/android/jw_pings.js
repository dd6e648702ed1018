// Placeholder for the web player's jw_pings.js, which is not rebuilt here.
