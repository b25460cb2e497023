// Stand-in for the com.advance ad aggregator (host SDK): the app's privacy answers to the SDK;
// a subclass that overrides nothing keeps the SDK's defaults.
package com.advance.itf;

public abstract class AdvancePrivacyController {
}
