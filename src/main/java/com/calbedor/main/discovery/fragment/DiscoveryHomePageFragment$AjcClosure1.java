/*
 * Holds the arguments of a DiscoveryHomePageFragment.onCreateView call for an AspectJ around
 * advice. run casts the five saved state entries (fragment, inflater, container, saved-state
 * bundle, join point) back to their types, in that order, and calls onCreateView_aroundBody0 with
 * them.
 */
package com.calbedor.main.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiscoveryHomePageFragment$AjcClosure1 extends AroundClosure {
   public DiscoveryHomePageFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return DiscoveryHomePageFragment.onCreateView_aroundBody0((DiscoveryHomePageFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
   }
}
