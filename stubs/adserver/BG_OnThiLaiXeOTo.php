// Stand-in for the ad-id server's answer, served on loopback: 0 app id, 1 banner id, 2 interstitial id, 3 least ms between interstitials.
[
  {"idquangcao": "stub-app-id"},
  {"idquangcao": "stub-banner-id"},
  {"idquangcao": "stub-interstitial-id"},
  {"idquangcao": "60000"}
]
