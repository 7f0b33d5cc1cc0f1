// Stand-in for SoLoader's mapping type: maps merged native libraries, none of which a JVM here loads.
package com.facebook.soloader

interface ExternalSoMapping
