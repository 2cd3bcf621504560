// Stand-in for Crowdin's in-app strings SDK: which string distribution to use.
package com.crowdin.platform

class CrowdinConfig private constructor(val distributionHash: String) {
    class Builder {
        private var distributionHash = ""

        fun withDistributionHash(distributionHash: String) = apply { this.distributionHash = distributionHash }

        fun build() = CrowdinConfig(distributionHash)
    }
}
